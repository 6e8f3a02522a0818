/*
 * Carries a sign-in or sign-out result between Android components by flattening its four strings
 * into a Parcel. writeToParcel writes type, activityId, activityName and signTime in that order,
 * and CREATOR reads them back in the same order. The two must change together, or the fields come
 * back swapped.
 */
package torrivel.com.pu.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

/** Result of an activity-code sign in or out; passed on as a Parcelable extra. */
public class ActivityCodeEntity implements Parcelable {
    /** "1" signed in, "2" signed out. */
    private String type;
    private String activityId;
    private String activityName;
    private String signTime;

    public String getType() {
        return type;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getSignTime() {
        return signTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(activityId);
        dest.writeString(activityName);
        dest.writeString(signTime);
    }

    public static final Creator<ActivityCodeEntity> CREATOR = new Creator<ActivityCodeEntity>() {
        @Override
        public ActivityCodeEntity createFromParcel(Parcel source) {
            // Builds the entity with the default constructor and assigns the private fields
            // directly, which the nested anonymous class is allowed to do.
            ActivityCodeEntity entity = new ActivityCodeEntity();
            entity.type = source.readString();
            entity.activityId = source.readString();
            entity.activityName = source.readString();
            entity.signTime = source.readString();
            return entity;
        }

        @Override
        public ActivityCodeEntity[] newArray(int size) {
            return new ActivityCodeEntity[size];
        }
    };
}
