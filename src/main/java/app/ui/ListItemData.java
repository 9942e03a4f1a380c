package app.ui;

/**
 * One row of a settings list: the row layout kind ({@code viewType}), the setting it shows
 * ({@code settingId}, e.g. 4 work alarm, 5 break alarm, 6 white noise, 7 flash reminder,
 * 23 whitelist) and its title.
 */
public final class ListItemData {
    public final int viewType;
    public final int settingId;
    public final String title;

    public ListItemData(int viewType, int settingId, String title) {
        this.viewType = viewType;
        this.settingId = settingId;
        this.title = title;
    }
}
