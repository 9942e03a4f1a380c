// Stand-in for the lzy imagepicker library's crop box style (CropImageView.Style).
package crop;

public enum CropStyle {
    RECTANGLE, CIRCLE
}
