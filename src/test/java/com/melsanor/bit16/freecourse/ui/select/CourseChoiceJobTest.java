/*
 * Opens the series course choice screen three times and checks each time that the adapter holds
 * ids 1, 3, 2 with headings only on rows 0 and 2, since one run of a random server order could
 * match by chance. heading() reads a row's subject heading and gives null when it is not VISIBLE,
 * so hidden and missing headings compare alike. The list from the last run is then used to check
 * the start-time text of row 1 and that tapping the row opens that course's intro with its id.
 */
package com.melsanor.bit16.freecourse.ui.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melsanor.bit16.freecourse.JobTestBase;
import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.config.UserSession;
import com.melsanor.bit16.freecourse.ui.intro.SeriesCourseIntroActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The server hands the series courses out in random order; the choice lists them by
 * subject type (type 2 "本科", then type 1 "专科"), then start time, with a heading on the first row
 * of each type.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class CourseChoiceJobTest extends JobTestBase {

    @Before
    public void setUp() {
        // Only a login is needed: no add-info is set, so no series has been chosen yet.
        UserSession.getInstance().login(user(1));
    }

    private String heading(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out; the tall
        // screen from @Config keeps all three rows on it.
        TextView heading = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.subject_type_text_view);
        // GONE and INVISIBLE headings both give null.
        return heading.getVisibility() == View.VISIBLE ? heading.getText().toString() : null;
    }

    @Test
    public void listsByTypeThenStartWithHeadingsAndOpensTheTappedIntro() {
        RecyclerView list = null;
        // Three fresh starts of the screen, each with a new server reply, make a lucky order far
        // less likely to pass.
        for (int i = 0; i < 3; i++) {
            phone.start(new Intent(phone.app(), SeriesCourseSelectActivity.class));
            phone.run(Duration.ofSeconds(2));
            list = (RecyclerView) phone.find("recycler_view");
            SeriesCourseAdapter adapter = (SeriesCourseAdapter) list.getAdapter();
            List<Integer> ids = new ArrayList<>();
            for (int row = 0; row < adapter.getItemCount(); row++) {
                ids.add(adapter.getItem(row).getId());
            }
            // Ids 1 and 3 are the type-2 courses ordered by start time, and id 2 is the only
            // type-1 course, as the headings below confirm: row 1 has none because it shares row
            // 0's type.
            assertEquals(Arrays.asList(1, 3, 2), ids);
            assertEquals(Arrays.asList("本科报考公共课", null, "专科报考公共课"),
                    Arrays.asList(heading(list, 0), heading(list, 1), heading(list, 2)));
            // The last run stays open so that the list can still be used after the loop.
            if (i < 2) {
                phone.back();
                phone.settle();
            }
        }
        TextView date = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.datetime_text_view);
        assertTrue(date.getText().toString().matches("\\d\\d月\\d\\d日 \\d\\d:\\d\\d开始"));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        phone.settle();
        assertSame(SeriesCourseIntroActivity.class, phone.current().getClass());
        // The tapped row's course id, 3, is handed over as seriesCourseId.
        assertEquals(3, phone.current().getIntent().getIntExtra("seriesCourseId", 0));
    }
}
