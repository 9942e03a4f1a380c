// Stand-in for the lzy imagepicker library's picker settings (ImagePicker's public options), read by the grid and crop screens.
package picker;

import crop.CropStyle;

public class PickerSettings {
    private static PickerSettings instance;

    public Object imageLoader;
    public boolean multiMode = true;
    public boolean crop = true;
    /** Save the crop as a rectangle even when the crop frame is a circle. */
    public boolean saveRectangle;
    /** Images already chosen (the crop screen crops the first). */
    public java.util.ArrayList selectedImages = new java.util.ArrayList();
    public CropStyle shape = CropStyle.RECTANGLE;
    /** Size of the crop box in pixels. */
    public int focusWidth = 800;
    public int focusHeight = 800;
    /** Size of the saved image in pixels. */
    public int outputX = 800;
    public int outputY = 800;

    public static synchronized PickerSettings getInstance() {
        if (instance == null) {
            instance = new PickerSettings();
        }
        return instance;
    }
}
