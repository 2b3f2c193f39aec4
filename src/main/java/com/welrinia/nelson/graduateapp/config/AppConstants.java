/*
 * Gathers app-wide settings in one class: app and signing identifiers, label arrays read by
 * position, and small integer codes for states, question types, sorting, queries, lists and exam
 * kinds. It also holds text sizes, delays and voice URLs. Every field is public static and not
 * final, so any class can reassign one, and none can serve as a switch case label; code must
 * compare them with if. A few fields take their value from earlier fields during class
 * initialisation.
 */
package com.welrinia.nelson.graduateapp.config;

import com.welrinia.nelson.graduateapp.R;

/**
 * Global application constants.
 */
public class AppConstants {
    public static String appId = "YOUR_APP_ID";
    public static String signKey = "YOUR_APP_KEY";
    public static String qqPackageName = "com.tencent.mobileqq";
    public static int invalidTokenCode = -100;
    public static String signSecret = "YOUR_APP_SECRET";
    public static String wxAppId = "YOUR_WX_APP_ID";
    public static int defaultTabIndex = 1;
    /**
     * questionModeNames starts with 英译中 then 中译英, while questionTypeNames starts with 中译英 then
     * 英译中, so the same index picks opposite directions in the two arrays.
     */
    public static String[] questionModeNames = {"英译中", "中译英", "填空", "选择", "名词解释"};
    public static String[] questionTypeNames = {"中译英", "英译中", "填空", "选择", "名词解释", "判断题", "简答题", "分析题", "文言文翻译", "多选题", "改错题", "阅读理解", "改错并解释"};
    public static int[] tabIconIds = {R.drawable.shape_circle_green, R.drawable.shape_circle_white};
    public static int[] optionIconIds = {R.drawable.bar_hua_right, R.drawable.bar_hua_right1, R.drawable.bar_hua_wrong};
    public static String[] shortQuestionTypeNames = {"填空题", "名词解释", "选择题"};
    /**
     * allQuestionTypeNames and questionInstructions both hold 14 entries that line up by index;
     * for example, index 6 pairs 判断题 with 判断下列正误. Adding or removing an entry in one array without
     * the other shifts every later pairing.
     */
    public static String[] allQuestionTypeNames = {"名词解释", "名词解释", "单选题", "应用文写作", "命题作文", "填空题", "判断题", "简答题", "分析题", "文言文翻译", "多选题", "改错题", "阅读理解", "改错并解释"};
    public static String[] questionInstructions = {"解释红框内名词", "解释下列名词", "左右滑动，切换题目", "左右滑动，切换题目", "左右滑动，切换题目", "完善下划线内容", "判断下列正误", "简述下列问题", "左右滑动，切换题目", "翻译并做相关评价", "左右滑动，切换题目", "将下列病句改正", "阅读下面文章，并回答相关问题", "修正成语中的错字，并解释其含义"};
    public static int pageModeOne = 1;
    public static int pageModeTwo = 2;
    public static int tabIndexFirst = 1;
    public static int tabIndexSecond = 2;
    public static int tabIndexThird = 3;
    public static int stateIdle = 1;
    public static int stateLoading = 2;
    public static int stateSuccess = 3;
    public static int stateError = 4;
    public static int stateEmpty = 5;
    public static int stateRetry = 6;
    public static int stateCancelled = 7;
    /**
     * stateComplete jumps to 11 after the run 1 to 7, so a range test such as state <=
     * stateCancelled excludes it.
     */
    public static int stateComplete = 11;
    /**
     * Each questionType constant equals the number in its name, from 1 to 21, so these codes are
     * 1-based while the name arrays above are 0-based.
     */
    public static int questionTypeOne = 1;
    public static int questionTypeTwo = 2;
    public static int questionTypeThree = 3;
    public static int questionTypeFour = 4;
    public static int questionTypeFive = 5;
    public static int questionTypeSix = 6;
    public static int questionTypeSeven = 7;
    public static int questionTypeEight = 8;
    public static int questionTypeNine = 9;
    public static int questionTypeTen = 10;
    public static int questionTypeEleven = 11;
    public static int questionTypeTwelve = 12;
    public static int questionTypeThirteen = 13;
    public static int questionTypeFourteen = 14;
    public static int questionTypeFifteen = 15;
    public static int questionTypeSixteen = 16;
    public static int questionTypeSeventeen = 17;
    public static int questionTypeEighteen = 18;
    public static int questionTypeNineteen = 19;
    public static int questionTypeTwenty = 20;
    public static int questionTypeTwentyOne = 21;
    /**
     * resultSuccess and resultOne share the value 1, so a comparison cannot tell them apart.
     */
    public static int resultSuccess = 1;
    public static int resultNone = 0;
    public static int resultOne = 1;
    public static int resultTwo = 2;
    public static int resultThree = 3;
    public static int sortAscending = 1;
    public static int sortDescending = 2;
    public static int sortNone = 0;
    public static int sortCustom = 4;
    public static int maxOptionCount = 11;
    public static int requestCodeSelect = 1001;
    public static int sourceTypeOne = 1;
    public static int sourceTypeTwo = 2;
    public static int sourceTypeThree = 3;
    public static float titleTextSizeLarge = 22.0f;
    public static float titleTextSizeMedium = 18.0f;
    public static float bodyTextSize = 15.0f;
    public static float captionTextSize = 13.0f;
    /**
     * Delays and the timeout are in milliseconds: 1000 is one second, 200 is a fifth of a second
     * and 10000 is ten seconds.
     */
    public static long delayShortMillis = 1000L;
    public static long delayTinyMillis = 200L;
    public static long timeoutMillis = 10000L;
    public static int layoutModeOne = 1;
    public static int playbackSpeedNormal = 1;
    public static int playbackSpeedFast = 2;
    public static int playbackSpeedSlow = 4;
    public static int audioSourceUk = 1;
    public static int audioSourceDefault = 1;
    public static int audioSourceUs = 2;
    /**
     * Both voice URLs end with an open audio= parameter and differ only in the type value, so the
     * caller appends the word, URL-encoded if it holds spaces.
     */
    public static String youdaoVoiceUkUrl = "http://dict.youdao.com/dictvoice?type=0&audio=";
    public static String youdaoVoiceUsUrl = "http://dict.youdao.com/dictvoice?type=1&audio=";
    public static int pageSize = 10;
    public static int DEVICE_TYPE = 1;
    public static int QUERY_YEAR = 1;
    public static int QUERY_SECTION = 2;
    public static int QUERY_DATE = 3;
    public static int QUERY_CATEGORY = 4;
    public static int QUERY_EXTRA_CATEGORY = 5;
    public static int QUERY_EXTRA_YEAR = 6;
    public static int QUERY_EXTRA_SECTION = 7;
    /**
     * The LIST_ values 1, 3, 4, 5, 12 and 13 do not overlap with the EXAM_ values 6, 7, 10 and 11.
     */
    public static int LIST_CATEGORY = 1;
    public static int LIST_YEAR = 3;
    public static int LIST_YEAR_CASE = 4;
    public static int LIST_SECTION = 5;
    public static int LIST_EXTRA_YEAR = 12;
    public static int LIST_EXTRA_CATEGORY = 13;
    public static int EXAM_PAST_PAPER = 6;
    public static int EXAM_CHAPTER_TEST = 7;
    public static int EXAM_MOCK_TEST = 10;
    public static int EXAM_PRE_TEST = 11;
    public static int DATE_DAILY = 1;
    public static int modeTypeMixed = 6;
    public static int flagYes = 1;
    /**
     * These three fields copy pageModeTwo (2), stateIdle (1) and questionTypeTwelve (12) once, at
     * class initialisation. Reassigning a source later leaves its copy unchanged. Moving these
     * lines above their sources would fail to compile as an illegal forward reference.
     */
    public static int vipIdentity = pageModeTwo;
    public static int infoTypeText = stateIdle;
    public static int modeTypeTranslateExam = questionTypeTwelve;
    // Hot-word kinds the server knows: 1 for the first hot-word tab, 2 for the second.
    public static int hotWordTabOneType = 1;
    public static int hotWordTabTwoType = 2;
    // enterType of SchoolListActivity for the graduate school row: 2 lists graduate-entrance schools.
    public static int schoolListEnterType = 2;
}
