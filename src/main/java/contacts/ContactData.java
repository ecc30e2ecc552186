package contacts;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A contact as the screens pass it on under "argContacts": its main number and all its numbers.
 */
public class ContactData implements Serializable {
    public String id;
    public String name;
    public String number;
    public String photoUri;
    /**
     * The numbers are kept in an ArrayList, which is Serializable, so the whole contact can travel
     * as an intent extra.
     */
    private final ArrayList<PhoneNumber> numbers = new ArrayList<>();

    /**
     * The live list of the contact's numbers; callers add to it.
     */
    public ArrayList<PhoneNumber> getNumbers() {
        return this.numbers;
    }
}
