package com.renvivia.view.widget.view;

/**
 * Contract for a text-entry widget. The listener and input-type parameters use GridEditView's
 * nested types, so every implementer depends on that class.
 */
public interface EditViewInterface {
    /**
     * Set the text value
     */
    public void setText(String text);

    /**
     * Get the text value
     *
     * @return The string representation of the EditLayout
     */
    public String getText();

    /**
     * Clear the text value
     */
    public void clearText();

    /**
     * Set the event that is called when the text of the EditText Element is updated.
     */
    public void setOnTextChangedListener(GridEditView.OnTextChangedListener onTextChangedListener);

    /**
     * Set the android:inputType for the EditText
     *
     * @param type ViewType
     */
    public void setTextType(GridEditView.ViewType type);

    /**
     * Toggle the EditText visibility
     */
    public void toggleTextVisibility();

    /**
     * Set the EditText visibility
     */
    public void setTextVisibility(boolean b);

}
