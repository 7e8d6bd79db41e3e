package com.melsanor.bit16.freecourse.ui.main;

import com.melsanor.bit16.freecourse.bean.FreeCourse;
import com.melsanor.bit16.freecourse.bean.FreeVideoTask;
import com.melsanor.bit16.freecourse.config.prefs.PrefsStore;
import com.melsanor.bit16.freecourse.optional.Optional;
import com.melsanor.bit16.freecourse.util.DateUtils;

public class TaskStateHelper {

    /**
     * Get video task's state.
     * 
     * @param task FreeVideoTask 
     * @return -1 Replay, 1 Playing, 0 Not started, 2 Finished
     */
    public static int getVideoTaskState(FreeVideoTask task)
    {
        long currentTime = System.currentTimeMillis();

        FreeCourse course = task.getCourse();

        // With a live id but no room id, the class counts as playing for its length plus 15
        // minutes after the stored first-login time. Example: a 60-minute course plays until 75
        // minutes after first login. Without a stored time, now is used, so it reads as playing.
        if (course.getLiveId() != null && course.getRoomId() == null)
        {
            long firstLoginTime = (Long) Optional.fromNullable(PrefsStore.getValue(
                    PrefsStore.PrefKey.firstLoginTime)).or(Long.valueOf(currentTime));

            if (currentTime < firstLoginTime + (course.getEndTime().getTime() - course.getStartTime().getTime()) + 15 * DateUtils.MS_PER_MINUTE)
            {
                return 1;
            }
            else
            {
                return -1;
            }
        }
        else
        {
            if (task.getVideoType() == 0) // A live
            {
                // Uses the same 15-minute margins as TaskAdapter.isTaskOpen.
                long startTime = course.getStartTime().getTime() - 15 * DateUtils.MS_PER_MINUTE;
                long endTime = course.getEndTime().getTime() + 15 * DateUtils.MS_PER_MINUTE;

                if (currentTime < startTime)
                {
                    return 0;
                }
                else if (currentTime > endTime)
                {
                    return 2;
                }

                return 1;
            }
            else // A recorded live course
            {
                return -1;
            }
        }
    }
}
