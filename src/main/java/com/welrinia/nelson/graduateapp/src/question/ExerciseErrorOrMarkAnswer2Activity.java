/*
 * Pages through the exercise error list or the mark list for one category and section, with the
 * modeType extra choosing which. loadQuestions reads modeType, categoryId and sectionId from the
 * Intent and sets the favorite, hint and note types for the mode. fetchQuestion then sends each
 * page to loadErrorList or loadMarkList, which query ExerciseApi and convert the EquestionBean
 * results with toEquestionItems. clearOnServer and isReviewMode see modeType 0 until loadQuestions
 * has run. Closing or reloading ends with RESULT_OK.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.app.Activity;

import com.welrinia.nelson.graduateapp.api.EquestionListResult;
import com.welrinia.nelson.graduateapp.api.ExerciseApi;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.base.AnswerPageResult;
import com.welrinia.nelson.graduateapp.src.base.ExerciseBaseAnswerActivity;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

import java.util.ArrayList;

public class ExerciseErrorOrMarkAnswer2Activity extends ExerciseBaseAnswerActivity {
    /**
     * AppConstants.questionTypeFive selects the error list and questionTypeOne the mark list;
     * other values give codeNone pages.
     */
    private int modeType;
    private int categoryId;
    private int sectionId;

    @Override
    protected boolean clearOnServer() {
        // The && short-circuits, so checkErrorCount is sent only in error-list mode, and a failed
        // check returns false.
        return (modeType == AppConstants.questionTypeFive
                && (new ExerciseApi()).checkErrorCount(categoryId + "", sectionId + "").isSuccess());
    }

    @Override
    protected boolean isReviewMode() {
        // && binds tighter than ||: true in error-list mode when getAutoDelType() is 1, or
        // whenever the base already reports review mode.
        return (modeType == AppConstants.questionTypeFive && 1 == AppDataCache.getInstance().getAutoDelType()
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
        categoryId = getIntent().getIntExtra("category_id", 0);
        // Missing category_id or section_id extras default to 0, sent to the server as "0".
        sectionId = getIntent().getIntExtra("section_id", 0);

        // Any other modeType keeps the base defaults, and the mark branch leaves noteType
        // untouched.
        if ( modeType == AppConstants.questionTypeFive ) {
            favoriteType = AnswerConstants.favoriteTypeMark;
            hintType = AnswerConstants.hintTypeMark;
            noteType = AnswerConstants.noteTypeMark;
        } else if ( modeType == AppConstants.questionTypeOne ) {
            favoriteType = AnswerConstants.favoriteTypeDefault;
            hintType = AnswerConstants.hintTypeDefault;
        }
    }

    @Override
    public AnswerPageResult fetchQuestion(int startPage) {
        if ( modeType == AppConstants.questionTypeFive ) {
            return loadErrorList(startPage);
        } else if ( modeType == AppConstants.questionTypeOne ) {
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
        // Ids are sent as strings: categoryId 3 becomes "3".
        EquestionListResult listResult = (new ExerciseApi()).queryErrorList(categoryId+"", sectionId+"", startPage);
        if (listResult.isSuccess()) {
            AnswerPageResult pageResult = new AnswerPageResult();
            pageResult.setCode(AnswerPageResult.codeSuccess);
            // Total is the server's figure, not this page's size, so it may differ from the items
            // returned for startPage.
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
        // Same flow as loadErrorList, with the mark-list query.
        EquestionListResult listResult = (new ExerciseApi()).queryMarkList(categoryId+"", sectionId+"", startPage);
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
