package unnamed;

/**
 * One call of the call log. The type is the CallLog.Calls type as text, for example "3" for a
 * missed call; date and time are the call's day and time of day as a row shows them.
 */
public class CallLogEntry {
    private final String number;
    private final String name;
    private final String type;
    private final String date;
    private final String time;

    public CallLogEntry(String number, String name, String type, String date, String time) {
        this.number = number;
        this.name = name;
        this.type = type;
        this.date = date;
        this.time = time;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
