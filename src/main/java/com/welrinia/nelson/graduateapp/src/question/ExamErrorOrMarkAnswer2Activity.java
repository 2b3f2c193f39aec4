/*
 * Pages through the exam error list or the mark list for one college and year, with the modeType
 * extra choosing which. loadQuestions reads modeType, collegeId and yearId from the Intent and
 * sets the favorite, hint and note types for that mode. fetchQuestion then sends each page request
 * to loadErrorList or loadMarkList, which query ExamApi and convert the beans into items.
 * clearOnServer and isReviewMode read modeType as 0 until loadQuestions has run. Closing or
 * reloading ends with RESULT_OK.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.app.Activity;

import com.welrinia.nelson.graduateapp.api.ExamApi;
import com.welrinia.nelson.graduateapp.api.EquestionListResult;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.base.AnswerPageResult;
import com.welrinia.nelson.graduateapp.src.base.ExamBaseAnswerActivity;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

import java.util.ArrayList;

public class ExamErrorOrMarkAnswer2Activity extends ExamBaseAnswerActivity {
    /**
     * AppConstants.questionTypeFour selects the error list and questionTypeThree the mark list;
     * any other value gives codeNone pages.
     */
    private int modeType;
    private int yearId;
    private int collegeId;

    @Override
    protected boolean clearOnServer() {
        // The && short-circuits, so checkErrorCount is sent only in error-list mode; a failed
        // check returns false.
        return (modeType == AppConstants.questionTypeFour
                && (new ExamApi()).checkErrorCount(collegeId + "", yearId + "").isSuccess());
    }

    @Override
    protected boolean isReviewMode() {
        // && binds tighter than ||: true in error-list mode when getAutoDelType() is 1, or
        // whenever the base already reports review mode.
        return (modeType == AppConstants.questionTypeFour && 1 == AppDataCache.getInstance().getAutoDelType()
                || super.isReviewMode());
    }

    @Override
    public void reloadData() {
        closeActivity();
    }

    @Override
    public void loadQuestions() {
        super.loadQuestions();

        modeType = getIntent().getIntExtra("modeType", 0);
        collegeId = getIntent().getIntExtra("collegeId", 0);
        // Missing extras default to 0, which is then sent to the server as "0".
        yearId = getIntent().getIntExtra("yearId", 0);

        // Other modeType values keep the base defaults for all three fields, and the mark branch
        // leaves noteType as the base set it.
        if ( modeType == AppConstants.questionTypeFour ) {
            favoriteType = AnswerConstants.favoriteTypeMark;
            hintType = AnswerConstants.hintTypeMark;
            noteType = AnswerConstants.noteTypeMark;
        } else if ( modeType == AppConstants.questionTypeThree ) {
            favoriteType = AnswerConstants.favoriteTypeDefault;
            hintType = AnswerConstants.hintTypeDefault;
        }
    }

    @Override
    public AnswerPageResult fetchQuestion(int startPage) {
        if ( modeType == AppConstants.questionTypeFour ) {
            return loadErrorList(startPage);
        } else if ( modeType == AppConstants.questionTypeThree ) {
            return loadMarkList(startPage);
        }

        // This fallback page sets neither a total nor items.
        AnswerPageResult pageResult = new AnswerPageResult();
        pageResult.setCode(AnswerPageResult.codeNone);
        return pageResult;
    }

    @Override
    public void closeActivity() {
        setResult(Activity.RESULT_OK);
        super.closeActivity();
    }

    private AnswerPageResult loadErrorList(int startPage) {
        // Ids go to the server as strings: collegeId 12 becomes "12".
        EquestionListResult listResult = (new ExamApi()).queryErrorList(collegeId+"", yearId+"", startPage);
        if (listResult.isSuccess()) {
            AnswerPageResult pageResult = new AnswerPageResult();
            pageResult.setCode(AnswerPageResult.codeSuccess);
            // Total is the server's figure, not this page's size, so it may differ from the number
            // of items on the page for startPage.
            pageResult.setTotal(listResult.getTotal());
            ArrayList<BaseQuestion> qs = toEquestionItems(listResult.getQuestions());
            // When conversion returns null, the page still reports codeSuccess with null items.
            if ( qs != null ) {
                pageResult.setItems(qs);
            } else {
                pageResult.setItems(null);
            }

            return pageResult;
        } else {
            // A failed query returns codeNone with no total or items.
            AnswerPageResult pageResult = new AnswerPageResult();
            pageResult.setCode(AnswerPageResult.codeNone);
            return pageResult;
        }
    }

    private AnswerPageResult loadMarkList(int startPage) {
        // Same flow as loadErrorList, but with the mark-list query.
        EquestionListResult listResult = (new ExamApi()).queryMarkList(collegeId+"", yearId+"", startPage);
        if (listResult.isSuccess()) {
            AnswerPageResult pageResult = new AnswerPageResult();
            pageResult.setCode(AnswerPageResult.codeSuccess);
            pageResult.setTotal(listResult.getTotal());
            ArrayList<BaseQuestion> qs = toEquestionItems(listResult.getQuestions());
            if ( qs != null ) {
                pageResult.setItems(qs);
            } else {
                pageResult.setItems(null);
            }
            return pageResult;
        } else {
            AnswerPageResult pageResult = new AnswerPageResult();
            pageResult.setCode(AnswerPageResult.codeNone);
            return pageResult;
        }
    }
}
