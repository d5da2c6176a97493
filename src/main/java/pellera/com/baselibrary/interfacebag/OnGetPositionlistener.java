/*
 * Callback whose getPosition hands back a String rather than an int.
 */
package pellera.com.baselibrary.interfacebag;

public interface OnGetPositionlistener {
    String getPosition();
}
