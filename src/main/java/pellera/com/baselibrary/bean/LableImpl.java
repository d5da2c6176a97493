/*
 * The contract a label item implements so a label view can read its id and text and toggle its
 * selection.
 */
package pellera.com.baselibrary.bean;

/**
 * One label of a LableView: its text, its selection state and the id the caller gave it.
 */
public interface LableImpl {

    int getId();

    String getName();

    boolean isSelect();

    void setSelect(boolean select);
}
