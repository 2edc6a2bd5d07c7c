/*
 * Builds the text of one vCard with a name, an optional phone and an optional email. Each line
 * ends in CRLF except END:VCARD. The constructor sets the version to 2.1. clear resets the contact
 * fields but keeps the version, so one instance can be refilled for the next contact.
 */
package app.sms.util;

class VCard {

    private String email;
    private String formattedName;
    private String name;
    private String phone;
    private String version;

    public VCard() {
        version = "2.1";
    }

    /**
     * Because version is not reset, a cleared card still prints BEGIN, VERSION, an empty N line
     * and END.
     */
    public void clear() {
        email = null;
        phone = null;
        formattedName = null;
        name = null;
    }

    public void setPhone(String mPhone) {
        phone = mPhone;
    }

    /**
     * Example: with only phone "123" set, the result is
     * BEGIN:VCARD\r\nVERSION:2.1\r\nN:\r\nTEL:123\r\nEND:VCARD.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BEGIN:VCARD");
        sb.append("\r\n");

        sb.append("VERSION");
        sb.append(":");
        sb.append(version);
        sb.append("\r\n");

        // The N line is always written and is empty when no name is set.
        sb.append("N");
        sb.append(":");
        if (name != null) {
            sb.append(name);
        }
        sb.append("\r\n");

        if (version.equals("3.0")) {
            sb.append("FN");
            sb.append(":");
            if (name != null) {
                sb.append(formattedName);
            }
            sb.append("\r\n");
        }

        // The TEL and EMAIL lines are left out entirely while their field is null.
        if (phone != null) {
            sb.append("TEL");
            sb.append(":");
            sb.append(phone);
            sb.append("\r\n");
        }

        if (email != null) {
            sb.append("EMAIL");
            sb.append(":");
            sb.append(email);
            sb.append("\r\n");
        }

        // No line break follows END:VCARD.
        sb.append("END:VCARD");
        return sb.toString();
    }
}
