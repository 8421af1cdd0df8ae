/*
 * Plain holder for one note: id, title, content, date text and color string, with a getter and
 * setter for each. The adapters read it to fill list rows.
 */
package com.example.yucel.sifrelinotlarim;

public class addNewNoteDb {
    String titleNote;
    String contextNote;
    String dateNote;
    int id;
    /**
     * Color kept as a string. The adapters pass it to Color.parseColor, so it must be in a form
     * that method accepts, such as "#000000".
     */
    String  noteColor;

    public addNewNoteDb(){


    }

    /**
     * Argument order is id, title, content, date, color.
     */
    public addNewNoteDb(int id,String titleNote,String contextNote,String dateNote,String noteColor){

        this.titleNote = titleNote;
        this.contextNote=contextNote;
        this.dateNote=dateNote;
        this.id=id;
        this.noteColor=noteColor;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitleNote() {
        return titleNote;
    }

    public void setTitleNote(String titleNote) {
        this.titleNote = titleNote;
    }

    public String getContextNote() {
        return contextNote;
    }

    public void setContextNote(String contextNote) {
        this.contextNote = contextNote;
    }

    public String getDateNote() {
        return dateNote;
    }

    public void setDateNote(String date) {
        this.dateNote = date;
    }

    public String getNoteColor() {
        return noteColor;
    }

    public void setNoteColor(String noteColor) {
        this.noteColor = noteColor;
    }




}
