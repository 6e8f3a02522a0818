/*
 * Only the file's path string is parcelled, and CREATOR rebuilds a new File from it, so the object
 * that comes out is a separate ImageInfo naming the same path.
 */
package torrivel.com.pu.module.group.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * A picked image, handed between the album picker and the screens that upload pictures.
 */
public class ImageInfo implements Parcelable {
    private final File imageFile;

    public ImageInfo(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must stay in step with createFromParcel: one string is written and one string is
        // read back.
        dest.writeString(imageFile.getPath());
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(new File(in.readString()));
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
