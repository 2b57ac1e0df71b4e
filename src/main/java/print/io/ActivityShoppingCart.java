package print.io;

public class ActivityShoppingCart extends ActivitySideMenu {
}
