/*
 * Holds a file path string and an int icon value, both set in the constructor and changeable later
 * through setters.
 */
package com.pelrara.smartime2.bean.dial;

public class DialData {

    private String filePath;
    /**
     * Plain int that the code only stores and returns, with no check on its value.
     */
    private int mIcon;


    public DialData(String filePath,int icon){
        this.filePath = filePath;
        this.mIcon = icon;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getmIcon() {
        return mIcon;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setmIcon(int mIcon) {
        this.mIcon = mIcon;
    }

    @Override
    public String toString() {
        return "DialData{" +
                "filePath='" + filePath + '\'' +
                ", mIcon=" + mIcon +
                '}';
    }
}
