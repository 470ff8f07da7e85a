package unnamed;

/**
 * The menu that the menu callbacks are handed.
 */
public class MenuModel {
}
