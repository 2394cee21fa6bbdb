package views;

/**
 * Gives the colours of the tab at a position.
 */
public interface TabColorizer {
    int getIndicatorColor(int position);

    int getDividerColor(int position);
}
