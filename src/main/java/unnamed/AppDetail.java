package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the app list: its name, its link, its icon's address and its status image's
 * address. Stored with Gson, so its fields are its saved form, under the names they are saved by.
 */
public class AppDetail {
    private String name;
    @SerializedName("number")
    private String link;
    @SerializedName("email")
    private String iconUrl;
    @SerializedName("address")
    private String statusUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getStatusUrl() {
        return statusUrl;
    }

    public void setStatusUrl(String statusUrl) {
        this.statusUrl = statusUrl;
    }
}
