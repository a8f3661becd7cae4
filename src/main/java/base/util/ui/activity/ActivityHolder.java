package base.util.ui.activity;

/**
 * Empty class with no fields or methods.
 */
public class ActivityHolder {
}
