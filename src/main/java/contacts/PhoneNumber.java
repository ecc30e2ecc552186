package contacts;

import java.io.Serializable;

/**
 * One phone number of a contact.
 */
public class PhoneNumber implements Serializable {
    /**
     * The class is Serializable so it can travel inside ContactData's numbers.
     */
    public String number;

    public PhoneNumber(String number) {
        this.number = number;
    }
}
