package torrivel.com.pu.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

/** Result of an activity-code sign in or out; passed on as a Parcelable extra. */
public class ActivityCodeEntity implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ActivityCodeEntity> CREATOR = new Creator<ActivityCodeEntity>() {
        @Override
        public ActivityCodeEntity createFromParcel(Parcel source) {
            return new ActivityCodeEntity();
        }

        @Override
        public ActivityCodeEntity[] newArray(int size) {
            return new ActivityCodeEntity[size];
        }
    };
}
