package app.notification;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 *
 * This Class is Model Class of NotificationData .
 */
public class NotificationData implements Serializable {

    /**
     * Fixed so serialized instances stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;
    public ArrayList getActionsList() {
        return mActionsList;
    }
    public void setMsgId(int mMsgId) {
        this.mMsgId = mMsgId;
    }
    public void setWhen(long mWhen) {
        this.mWhen = mWhen;
    }
    public void setAppId(String mAppID) {
        this.mAppID = mAppID;
    }

    public void setActionsList(ArrayList mActionsList) {
        this.mActionsList = mActionsList;
    }

    public void setTextList(String[] mTextList) {
        this.mTextList = mTextList;
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }
    public void setGroupKey(String mGroupKey) {
        this.mGroupKey = mGroupKey;
    }
    public String getAppId() {
        return mAppID;
    }

    public String getGroupKey() {
        return mGroupKey;
    }
    public void setPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }
    public int getMsgId() {
        return mMsgId;
    }
    public String getPackageName() {
        return mPackageName;
    }
    public void setTickerText(String mTickerText) {
        this.mTickerText = mTickerText;
    }
    public String[] getTextList() {
        return mTextList;
    }
    public String getTickerText() {
        return mTickerText;
    }
    public long getWhen() {
        return mWhen;
    }

    /**
     * Equality uses only when, message id and package name.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (NotificationData.class != obj.getClass()) {
            return false;
        }
        NotificationData other = (NotificationData) obj;
        if (mWhen != other.mWhen) {
            return false;
        }
        if (mMsgId != other.mMsgId) {
            return false;
        }
        if (mPackageName == null) {
            if (other.mPackageName != null) {
                return false;
            }
        } else if (!mPackageName.equals(other.mPackageName)) {
            return false;
        }
        return true;
    }

    /**
     * The hash uses the same fields as equals: when, message id and package name.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + mMsgId;
        result = prime * result + ((mPackageName == null) ? 0 : mPackageName.hashCode());
        // Folds the 64-bit time into 32 bits by XOR of its high and low halves.
        result = prime * result + (int) (mWhen ^ (mWhen >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "NotificationData [mTextList=" + Arrays.toString(mTextList)
                + ", mPackageName=" + mPackageName + ", mTickerText="
                + mTickerText + ", mGroupKey=" + mGroupKey + ", mAppID="
                + mAppID + ", mTag=" + mTag + ", mWhen=" + mWhen + ", mMsgId=" + mMsgId + ", mActionsList=" + mActionsList
                + "]";
    }
    // To hold the Text information.
    private String mTextList[];
    // To hold the Package Name information.
    private String mPackageName;
    // To hold the Ticker text information
    private String mTickerText;
    // To hold the Group Key information
    private String mGroupKey;
    // To hold the App id information of Notification
    private String mAppID;

    // To hold the Tag information
    private String mTag;
    // To hold the Title information
    private String mTitle;
    // To hold the when information
    private long mWhen;
    // To hold the MsgId information
    private int mMsgId;
    // To hold the Notification actions
    private ArrayList mActionsList;
}
