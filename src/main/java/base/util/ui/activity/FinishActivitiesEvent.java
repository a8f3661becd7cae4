package base.util.ui.activity;

/**
 * Bus event without data: every titlebar activity that receives it finishes.
 */
public class FinishActivitiesEvent {
}
