/*
 * Holds one question's full content as an ApiResult, so a code and message travel with it. Every
 * field is private and is written only through its setter, with no validation. Options can be
 * stored in two separate forms: a flat string list, and three TextItems slots.
 */
package com.welrinia.nelson.graduateapp.api;

import java.util.ArrayList;

public class QuestionDetail extends ApiResult {



    /**
     * info keeps the UserProfile reference passed to setInfo, so later changes to that object show
     * up here.
     */
    private UserProfile info;
    /**
     * questionType defaults to 0 until setQuestionType runs, and the values it may take are not
     * checked here.
     */
    private int questionType;
    private String questionText;
    /**
     * answerOptions holds options as plain strings, independent of the optionA to optionC slots
     * below; either form can be set without the other.
     */
    private ArrayList<String> answerOptions;
    private ArrayList<String> tags;
    /**
     * Each slot pairs a text with a list of items, and only three slots exist in this form.
     */
    private TextItems optionA;
    private TextItems optionB;
    private TextItems optionC;
    private String correctAnswer;
    private String analysis;
    private String explanation;
    private String hint;
    private String source;
    private ArrayList<String> images;
    private ArrayList<String> references;

    /**
     * The code-only constructor leaves every field null or 0 until its setter is called.
     */
    public QuestionDetail(int code) {
        super(code);
    }



    public void setInfo(UserProfile info) {
        this.info = info;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public QuestionDetail(int code, String message) {
        super(code, message);
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setReferences(ArrayList<String> references) {
        this.references = references;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setAnswerOptions(ArrayList<String> answerOptions) {
        this.answerOptions = answerOptions;
    }


    public void setOptionA(TextItems optionA) {
        this.optionA = optionA;
    }

    public void setOptionC(TextItems optionC) {
        this.optionC = optionC;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setOptionB(TextItems optionB) {
        this.optionB = optionB;
    }












}
