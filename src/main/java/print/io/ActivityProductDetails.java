package print.io;

public class ActivityProductDetails extends ActivitySideMenu {
}
