// Stand-in for the wheel library demo app's list item (not in the tree), which app.wheel.adapter
// binds into a row: its label and its value.
package app.wheel.click.model;

public class LabelItem {
    public final String value;
    private final String mLabel;

    public LabelItem(String label, String value) {
        mLabel = label;
        this.value = value;
    }

    public String getLabel() {
        return mLabel;
    }
}
