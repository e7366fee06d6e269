/*
 * Mutable content for a confirmation dialog: message text, left and right button titles, button
 * text colors and visibility flags. Each is set through its setter before the dialog reads it, and
 * any title or content left unset stays null.
 */
package com.fenrozo.bean.busiss;

/**
 * 确认对话框的内容; 文字颜色为 0 时对话框使用默认颜色, 两个按钮默认都显示
 */
public class ConfirmDlgData {

    private String content;
    private String leftTitle;
    private String rightTitle;
    /**
     * An unset color stays 0, which selects the dialog's default color; pass a real color int to
     * override it.
     */
    private int leftTextColor;
    private int rightTextColor;
    /**
     * Both buttons start visible, so a one-button dialog needs setLeftShow(false) or
     * setRightShow(false).
     */
    private boolean leftShow = true;
    private boolean rightShow = true;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public int getLeftTextColor() {
        return leftTextColor;
    }

    public void setLeftTextColor(int leftTextColor) {
        this.leftTextColor = leftTextColor;
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
    }

    public boolean isLeftShow() {
        return leftShow;
    }

    public void setLeftShow(boolean leftShow) {
        this.leftShow = leftShow;
    }

    public boolean isRightShow() {
        return rightShow;
    }

    public void setRightShow(boolean rightShow) {
        this.rightShow = rightShow;
    }
}
