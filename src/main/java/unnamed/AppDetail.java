package unnamed;

/**
 * One entry of the app list: its name, its link (number), its icon's address (email) and its
 * status image's address (address). Stored with Gson, so its fields are its saved form.
 */
public class AppDetail {
    private String name;
    private String number;
    private String email;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
