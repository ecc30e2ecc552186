package k;

/**
 * Takes the contact search: onQueryChange each change of the text, onQuerySubmit its submit.
 */
public interface SearchListener {
    /**
     * This receives each new text as it is typed.
     */
    void onQueryChange(String query);

    /**
     * No text is passed here; the latest text already came through onQueryChange.
     */
    void onQuerySubmit();
}
