package print.io;

public class ActivityImageUpload extends ActivitySideMenu {
}
