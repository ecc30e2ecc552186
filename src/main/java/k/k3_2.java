package k;

/**
 * Takes the contact search: g each change of the text, b its submit.
 */
public interface k3_2 {
    void g(String str);

    void b();
}
