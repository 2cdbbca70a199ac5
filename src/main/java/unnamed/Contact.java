package unnamed;

import android.net.Uri;

/**
 * A phone contact: its name, number and photo (null when it has none).
 */
public class Contact {
    private final String name;
    private final String number;
    private final Uri photoUri;

    public Contact(String name, String number, Uri photoUri) {
        this.name = name;
        this.number = number;
        this.photoUri = photoUri;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }
}
