/*
 * Holds one header photo choice: a checked flag, an int localHeaderPhoto and a String photoId,
 * starting at false, 0 and null. The class neither links nor checks the two photo fields, so
 * either may be set alone.
 */
package com.dradera.jiayinhd.entity;

@SuppressWarnings("all")
public class SelectHeaderPhotoBean {
    /**
     * isChecked : false
     * photoId :
     */

    private boolean isChecked;
    private int localHeaderPhoto;
    private String photoId;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getLocalHeaderPhoto() {
        return localHeaderPhoto;
    }

    public void setLocalHeaderPhoto(int localHeaderPhoto) {
        this.localHeaderPhoto = localHeaderPhoto;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }
}
