/*
 * Describes an activity record stored in table fat_activity. init appends a place text field,
 * start and end date-time fields and two resource-backed spinners, for privacy and for attending,
 * after the parent's fields, and registers an add-new action that opens ActivityEditActivity.
 * getAction gives the list two actions that open the view and edit screens for this row, keyed by
 * its primary key. getImage supplies a fixed icon.
 */
package com.norlabex.db.dbo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.norlabex.activitydemo.ActivityEditActivity;
import com.norlabex.activitydemo.ActivityViewActivity;
import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.exception.DBException;
import com.norlabex.db.sqllite.DateTimeField;
import com.norlabex.db.sqllite.SpinnerField;
import com.norlabex.db.sqllite.StringField;
import com.norlabex.utility.listy.ListyDeletableObject;
import com.norlabex.utility.listy.ListyItemAction;
import com.norlabex.utility.listy.ListyLaunchEditActivityAction;
import com.norlabex.utility.listy.ListyLaunchNewActivityAction;
import com.norlabex.utility.listy.ListyLaunchViewActivityAction;

import java.util.ArrayList;
import java.util.List;

public class ActivityDBO extends ListyItemDBO implements ListyDeletableObject {

    /**
     * Table name; init assigns it after super.init, so it replaces any table value the parent set.
     */
    public static final String TABLE = "fat_activity";

    public static final String place = "dbf_place";
    public static final String from_date = "dbf_from_date";
    public static final String to_date = "dbf_to_date";
    public static final String privacy = "dbf_privacy";
    public static final String attendTheEvent = "dbf_attendtheevent";

    public ActivityDBO() throws DBException {
        super();
    }


    public ActivityDBO(Object jsonOBJ) throws DBException {
        super(jsonOBJ);
    }

    @Override
    public void init(Object json) throws DBException {
        // super.init must run first so record already holds the inherited fields and the fields
        // below are appended after them.
        super.init(json);
        table = TABLE;
        this.primaryKey = "_id";

        record.add(new StringField(place));
        record.add(new DateTimeField(from_date));
        record.add(new DateTimeField(to_date));
        SpinnerField privacySp = new SpinnerField(privacy);
        // The spinner choices are loaded from the SpinnerPrivacyID and SpinnerPrivacyvalue array
        // resources; the attend spinner below uses the SpinnerYNMaybe pair the same way.
        privacySp.setResourceSpinnerItemsId(R.array.SpinnerPrivacyID, R.array.SpinnerPrivacyvalue);
        record.add(privacySp);

        SpinnerField attendTheEventSp = new SpinnerField(attendTheEvent);
        attendTheEventSp.setResourceSpinnerItemsId(R.array.SpinnerYNMaybeID, R.array.SpinnerYNMaybevalue);
        record.add(attendTheEventSp);

        // The add-new action captures whichever activity is current when init runs, so the DBO
        // keeps that screen as its launcher.
        addNewAction = new ListyLaunchNewActivityAction(MainActivity.conf.getCurrentActivity(), ActivityEditActivity.class);
    }

    @Override
    public List<ListyItemAction> getAction() {
        List<ListyItemAction> actionList = new ArrayList<ListyItemAction>();
        Bundle b = new Bundle();
        // Both actions share one Bundle whose ID entry is this row's primary key value, and the
        // view action is listed before the edit action.
        b.putString("ID", getStringValue(this.getPrimaryKey()));
        actionList.add(new ListyLaunchViewActivityAction(MainActivity.conf.getCurrentActivity(), ActivityViewActivity.class, b));
        actionList.add(new ListyLaunchEditActivityAction(MainActivity.conf.getCurrentActivity(), ActivityEditActivity.class, b));
        return actionList;
    }

    public Bitmap getImage() {
        Resources r = MainActivity.conf.getContext().getResources();
        // The icon is decoded again on every call; hasImage returns true so callers know an image
        // is available.
        return BitmapFactory.decodeResource(r, R.drawable.activity);
    }


    @Override
    public boolean hasImage() {
        return true;
    }

}
