/*
 * A greenDAO entity whose rows persist across app restarts. Lookup is by the local file path.
 */
package com.solsavio.common.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Local record of one evidence file's upload (table RESUMABLE_DB, one row per local file path):
 * who owns it, its attestation number, the object name it is uploaded under, the URL the server
 * was told, the last whole percentage reached and whether it was submitted and completed.
 */
@Entity
public class ResumableDB {
    /**
     * The local path is the primary key, so saving a second record for the same file replaces the
     * first, and one file has one upload state.
     */
    @Id
    private String sourcePath;
    private String userId;
    private String baoquan;
    private String ossUrl;
    private String objectName;
    private String extras;
    /**
     * Starts at 0 for a new row. It holds the last whole percentage reached.
     */
    private int percentage;
    /**
     * Both flags start false. The getters and setters keep the fields' is prefix (getIsSubmit,
     * setIsSubmit), because greenDAO names accessors after the field.
     */
    private boolean isSubmit;
    private boolean isComplete;

    /**
     * greenDAO builds loaded rows through this all-fields constructor. The argument order must
     * match the field order.
     */
    public ResumableDB(String sourcePath, String userId, String baoquan, String ossUrl,
            String objectName, String extras, int percentage, boolean isSubmit,
            boolean isComplete) {
        this.sourcePath = sourcePath;
        this.userId = userId;
        this.baoquan = baoquan;
        this.ossUrl = ossUrl;
        this.objectName = objectName;
        this.extras = extras;
        this.percentage = percentage;
        this.isSubmit = isSubmit;
        this.isComplete = isComplete;
    }

    /**
     * A blank row with no key yet; the path must be set before the row is saved.
     */
    public ResumableDB() {
    }

    public String getSourcePath() {
        return this.sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBaoquan() {
        return this.baoquan;
    }

    public void setBaoquan(String baoquan) {
        this.baoquan = baoquan;
    }

    public String getOssUrl() {
        return this.ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public String getObjectName() {
        return this.objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getExtras() {
        return this.extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public int getPercentage() {
        return this.percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public boolean getIsSubmit() {
        return this.isSubmit;
    }

    public void setIsSubmit(boolean isSubmit) {
        this.isSubmit = isSubmit;
    }

    public boolean getIsComplete() {
        return this.isComplete;
    }

    public void setIsComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }
}
