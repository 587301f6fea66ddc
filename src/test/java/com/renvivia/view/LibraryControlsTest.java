/*
 * Drives each dialog and control of the view library inside Robolectric activities, the way a
 * calling screen would: it builds the widget, shows it or attaches it, taps or drags its child
 * views, and checks both what is displayed and what the widget reports back. Every listener
 * appends to the shared heard list, so one assertion on that list checks which callbacks fired and
 * in what order. The helpers host, turn and current open a new activity, or move and read a wheel
 * through its child rows rather than through the wheel's own API. settle is called after each show
 * or change, before any view is read.
 */
package com.renvivia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrilor.coupon.customer.AppTester;
import com.renvivia.frame.dao.DbZone;
import com.renvivia.view.dialog.ActionSheetAddressDialog;
import com.renvivia.view.dialog.CustomAlertDialog;
import com.renvivia.view.dialog.EdtCustomAialog;
import com.renvivia.view.dialog.classify.TopClassify;
import com.renvivia.view.dialog.datetime.DateTimeView;
import com.renvivia.view.dialog.datetime.wheelview.WheelView;
import com.renvivia.view.dialog.special.TwoLevelsLinkageDialog;
import com.renvivia.view.widget.TabButtonView;
import com.renvivia.view.widget.stars.MyRatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * L8-L13: the library's dialogs and controls, opened as a calling program opens them.
 */
public class LibraryControlsTest extends AppTester {

    /**
     * Every listener in a test appends here. JUnit 4 builds a new test instance for each test
     * method, so the list starts empty in each test; the one test that loops over several cases
     * clears it itself.
     */
    private final List<Object> heard = new ArrayList<Object>();

    private Activity host() {
        // Each call builds a new Activity and takes it through Robolectric's full setup (create,
        // start, resume, visible), so a dialog or view gets a live window to attach to.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Taps the item that many rows below the wheel's current one. */
    private static void turn(View wheel, int rows) {
        ViewGroup g = (ViewGroup) wheel;
        // Counts from the middle child, the same row that current reads. For example, with 5 child
        // rows the current item is child 2, and rows = 2 taps child 4. It assumes the wheel's
        // children are its visible rows with the current item in the middle.
        click(g.getChildAt(g.getChildCount() / 2 + rows));
    }

    private static String current(View wheel) {
        ViewGroup g = (ViewGroup) wheel;
        // Takes the first text found under the middle child, which is the row that turn counts
        // from.
        return texts(g.getChildAt(g.getChildCount() / 2)).get(0);
    }

    @Test
    public void theAddressSheetListsTheZonesAndReportsTheTurnedWheels() {
        ActionSheetAddressDialog.OnAreaSelectedListener listener = new ActionSheetAddressDialog.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(DbZone province, DbZone city, DbZone area) {
                heard.addAll(Arrays.asList(province.getName(), city.getName(), area.getName()));
            }
        };
        // With all three zones null, the province wheel starts from its first entry.
        ActionSheetAddressDialog sheet = new ActionSheetAddressDialog(host(), null, null, null, listener);
        sheet.show();
        settle();
        WheelView province = (WheelView) sheet.findViewById(R.id.province);
        assertEquals(Arrays.asList("北京市", "天津市", "河北省"), texts(province));
        // The province is changed by index, not by touch. The next three asserts require the city
        // and area wheels to follow, to that province's first city and first area.
        province.setCurrentItem(10);
        settle();
        assertEquals("浙江省", current(province));
        assertEquals("杭州市", current(sheet.findViewById(R.id.city)));
        assertEquals("上城区", current(sheet.findViewById(R.id.area)));
        // Taps the area two rows below the current one. The confirm then reports that area
        // together with the current province and city, and closes the sheet.
        turn(sheet.findViewById(R.id.area), 2);
        click(sheet.findViewById(R.id.btn_confirm));
        assertEquals(Arrays.asList("浙江省", "杭州市", "西湖区"), heard);
        assertFalse(sheet.isShowing());

        // a city picked in one province does not carry its place into the next
        sheet = new ActionSheetAddressDialog(host(), null, null, null, listener);
        sheet.show();
        settle();
        province = (WheelView) sheet.findViewById(R.id.province);
        province.setCurrentItem(18);
        settle();
        assertEquals("广东省", current(province));
        ((WheelView) sheet.findViewById(R.id.city)).setCurrentItem(2);
        settle();
        province.setCurrentItem(10);
        settle();
        assertEquals("杭州市", current(sheet.findViewById(R.id.city)));

        // A caller's own zones, found again by name: only that province is offered, and the
        // city and area are kept when the city is not the province's first.
        for (List<String> zones : Arrays.asList(Arrays.asList("江苏省", "南京市", "玄武区"), Arrays.asList("广东省", "深圳市", "南山区"))) {
            heard.clear();
            sheet = new ActionSheetAddressDialog(host(), new DbZone(null, zones.get(0), null, null, null),
                    new DbZone(null, zones.get(1), null, null, null), new DbZone(null, zones.get(2), null, null, null), listener);
            sheet.show();
            settle();
            assertEquals(zones.subList(0, 1), texts(sheet.findViewById(R.id.province)));
            // Confirming without turning any wheel must hand back exactly the three names that
            // were given, in province, city, area order.
            click(sheet.findViewById(R.id.btn_confirm));
            assertEquals(zones, heard);
        }
    }

    @Test
    public void theAlertDialogShowsItsTextsAndTellsWhichButton() {
        CustomAlertDialog.OnButtonClickListener listener = new CustomAlertDialog.OnButtonClickListener() {
            @Override
            public void onButtonCilck(View v, boolean isNotarize) {
                heard.add(isNotarize);
            }
        };
        CustomAlertDialog alert = CustomAlertDialog.newInstance(host(), listener).setCustomeTitle("删除红包")
                .setNotarizeText("删除").setCancelText("保留");
        alert.setContent("删除后不能找回");
        alert.show();
        settle();
        // The texts of the whole window come out in layout order: title, content, then the cancel
        // button before the confirm button.
        assertEquals(Arrays.asList("删除红包", "删除后不能找回", "保留", "删除"), texts(alert.getWindow().getDecorView()));
        // The cancel tap reports false to the listener and dismisses the dialog.
        click(alert.findViewById(R.id.btn_cancel));
        assertFalse(alert.isShowing());

        CustomAlertDialog single = CustomAlertDialog.newInstance(host(), CustomAlertDialog.DialogStyle.eSingleBtnStyle, listener);
        single.show();
        settle();
        // In the single-button style the cancel button is absent from the layout, so findViewById
        // finds nothing.
        assertNull(single.findViewById(R.id.btn_cancel));
        click(single.findViewById(R.id.btn_notarize));
        // false comes first because the cancel tap in the first dialog happened before the confirm
        // tap in the single-button dialog.
        assertEquals(Arrays.<Object>asList(false, true), heard);
    }

    @Test
    public void theTextDialogRefusesAnEmptyTextAndHandsOnATrimmedOne() {
        EdtCustomAialog.OnButtonClickListener listener = new EdtCustomAialog.OnButtonClickListener() {
            @Override
            public void onButtonCilck(View v, boolean isNotarize, String mobile) {
                heard.add(isNotarize + " " + mobile);
            }
        };
        EdtCustomAialog edit = EdtCustomAialog.newInstance(host(), listener).setCustomeTitle("添加商户")
                .setNotarizeText("添加");
        edit.show();
        settle();
        assertEquals("添加", ((TextView) edit.findViewById(R.id.btn_notarize)).getText().toString());
        ((TextView) edit.findViewById(R.id.edt_mobile)).setText("   ");
        click(edit.findViewById(R.id.btn_notarize));
        assertTrue(edit.isShowing());
        assertTrue(heard.isEmpty());
        ((TextView) edit.findViewById(R.id.edt_mobile)).setText(" 13900000001 ");
        click(edit.findViewById(R.id.btn_notarize));
        assertFalse(edit.isShowing());

        EdtCustomAialog cancelled = EdtCustomAialog.newInstance(host(), listener);
        cancelled.show();
        settle();
        // Cancel still calls the listener, with false and an empty string, and closes the dialog.
        click(cancelled.findViewById(R.id.btn_cancel));
        assertFalse(cancelled.isShowing());
        assertEquals(Arrays.asList("true 13900000001", "false "), heard);
    }

    @Test
    public void openingHoursAndWeekDaysComeBackAfterTheWheelsTurn() {
        Activity host = host();
        DateTimeView times = new DateTimeView(host);
        host.setContentView(times);
        times.setOpenCloseSelected("08:30", "22:00");
        // The digits name weekdays: "135" preselects 周一, 周三 and 周五. Tapping row 1 (周二) then adds a
        // day, and getSelectedWeek returns all four in week order.
        times.setSelectedWeek("135");
        settle();
        ListView types = (ListView) times.findViewById(R.id.listView);
        ListView days = (ListView) ((ViewGroup) times.findViewById(R.id.fl_content)).getChildAt(0);
        click(days.getChildAt(1).findViewById(R.id.tv_name));
        List<String> week = new ArrayList<String>();
        for (TopClassify day : times.getSelectedWeek()) {
            week.add(day.name);
        }
        assertEquals(Arrays.asList("周一", "周二", "周三", "周五"), week);

        // Row 1 of the type list brings up the opening-time wheels. The hour wheel starts at the
        // preset 08.
        click(types.getChildAt(1).findViewById(R.id.layout_root));
        settle();
        WheelView hour = (WheelView) times.findViewById(R.id.hour);
        assertEquals("08时", current(hour));
        // step is one row's height. The drag starts two rows down, moves up a quarter row at a
        // time, and lifts at step - 1, which is step + 1 pixels above the start. That is just over
        // one row, so the hour turns from 08 to 09 and the opening time reads 09:30 with the
        // minutes unchanged.
        float step = hour.getChildAt(0).getHeight();
        hour.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 2 * step, 0));
        for (int t = 1; t <= 4; t++) {
            hour.dispatchTouchEvent(MotionEvent.obtain(0, 10 * t, MotionEvent.ACTION_MOVE, 10, 2 * step - t * step / 4 - 1, 0));
        }
        hour.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, step - 1, 0));
        assertEquals("09:30", times.getOpenTime().toString());

        // Row 2 brings up the closing-time wheels. One minute row past 00 gives 22:05, so the
        // minute wheel steps by five; the opening time set earlier is left alone.
        click(types.getChildAt(2).findViewById(R.id.layout_root));
        turn(times.findViewById(R.id.minute), 1);
        assertEquals("22:05", times.getCloseTime().toString());
        assertEquals("09:30", times.getOpenTime().toString());
    }

    @Test
    public void theTwoLevelChoiceReportsAChildOrAChildlessTop() {
        ArrayList<TopClassify> tops = new ArrayList<TopClassify>();
        tops.add(new TopClassify(0, 1, -1, "", "美食"));
        tops.add(new TopClassify(1, 2, -1, "", "电影"));
        // The child lists are keyed 0 and 1, the first constructor argument of the first two tops.
        // The third top, 酒店, is added afterwards and has no key at all.
        SparseArray<ArrayList<TopClassify>> children = new SparseArray<ArrayList<TopClassify>>();
        children.put(0, new ArrayList<TopClassify>(Arrays.asList(
                new TopClassify(0, 0, 11, 1, "", "火锅"), new TopClassify(1, 0, 12, 1, "", "烧烤"))));
        children.put(1, new ArrayList<TopClassify>());
        tops.add(new TopClassify(2, 3, -1, "", "酒店"));
        TwoLevelsLinkageDialog choice = new TwoLevelsLinkageDialog(host(), tops, children, null);
        choice.setOnQuickOptionClick(new TwoLevelsLinkageDialog.OnQuickOptionClick() {
            @Override
            public void onQuickOptionClick(View view, TopClassify classify) {
                heard.add(classify.name);
            }
        });
        choice.show();
        settle();
        ListView right = (ListView) choice.findViewById(R.id.listView2);
        // Before any tap, the right-hand list shows the first top's children.
        assertEquals(Arrays.asList("火锅", "烧烤"), texts(right));
        // Tapping a child reports that child.
        click(right.getChildAt(1).findViewById(R.id.tv_name));
        ListView left = (ListView) choice.findViewById(R.id.listView);
        // Tapping a top whose child list is empty (电影), or that has no entry (酒店), reports the top
        // itself.
        click(left.getChildAt(1).findViewById(R.id.layout_root));
        click(left.getChildAt(2).findViewById(R.id.layout_root));
        assertEquals(Arrays.asList("烧烤", "电影", "酒店"), heard);
        // no categories yet: an empty choice
        new TwoLevelsLinkageDialog(host(), new ArrayList<TopClassify>(), new SparseArray<ArrayList<TopClassify>>(), null);
    }

    @Test
    public void theTabButtonKeepsOneTabSelectedAndTheStarsKeepTheirRating() {
        Activity host = host();
        // The two tab labels are passed through an attribute set, as inflating a layout would pass
        // them.
        TabButtonView tabs = new TabButtonView(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tab_text_0, "红包").addAttribute(R.attr.tab_text_1, "商家").build());
        tabs.setOnTabChangedListener(new TabButtonView.OnTabChangedListener() {
            @Override
            public void onTabChanged(View v, int tag) {
                heard.add(tag);
            }
        });
        assertEquals(Arrays.asList("红包", "商家"), texts(tabs));
        // Tab 0 starts selected without calling the listener, since heard ends up holding only the
        // two taps.
        assertTrue(tabs.getTab0().isSelected());
        click(tabs.getTab1());
        assertTrue(tabs.getTab1().isSelected() && !tabs.getTab0().isSelected());
        click(tabs.getTab0());
        assertTrue(tabs.getTab0().isSelected() && !tabs.getTab1().isSelected());
        assertEquals(Arrays.<Object>asList(1, 0), heard);

        MyRatingBar stars = new MyRatingBar(host, Robolectric.buildAttributeSet().build());
        host.setContentView(stars);
        stars.setRating(3);
        assertEquals(3f, stars.getRating(), 0f);
        View bar = stars.findViewById(R.id.myRatingBar);
        settle();
        // One pixel inside the right edge, so the touch lands on the last star.
        float right = bar.getWidth() - 1;
        // While the bar is an indicator, which is the case here until setIsIndicator(false) is
        // called, a tap leaves the rating at 3.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, right, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, right, 5, 0));
        assertEquals(3f, stars.getRating(), 0f);
        stars.setIsIndicator(false);
        // Once the bar is no longer an indicator, the same tap on the last star sets the rating to
        // 5.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, right, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, right, 5, 0));
        assertEquals(5f, stars.getRating(), 0f);
    }
}
