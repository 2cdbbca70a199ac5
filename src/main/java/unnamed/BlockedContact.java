package unnamed;

/**
 * A row of the block store: a blocked number (type "Blacklist") or a blocked call (type
 * "History"), with the time it was added.
 */
public class BlockedContact {
    public String name;
    public String number;
    public long time;
    public String type;

    public BlockedContact(String name, String number, long time, String type) {
        this.name = name;
        this.number = number;
        this.time = time;
        this.type = type;
    }
}
