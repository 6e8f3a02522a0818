package androidx.activity.result;

/**
 * Stand-in: the type PictureSelector's forResult overloads name; it comes with androidx.activity 1.2,
 * newer than the 1.0.0 the build uses. Nothing here launches it.
 */
public abstract class ActivityResultLauncher<I> {
}
