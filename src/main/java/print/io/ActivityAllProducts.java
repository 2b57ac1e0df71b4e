package print.io;

public class ActivityAllProducts extends ActivitySideMenu {
}
