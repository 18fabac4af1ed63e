package ads2;

import java.util.ArrayList;
import java.util.List;

import model.AppLink;
import model.ItemInfo;

/**
 * The category selectors of the other-apps screen: one per category of app links, the one of the
 * selected link drawn as active.
 */
public abstract class ItemUtils {

	/**
	 * Bible apps, language apps and games.
	 */
	public static int[] CATEGORIES = { 1, 2, 3 };

	public static List<ItemInfo> getItems(AppLink selected) {
		List<ItemInfo> items = new ArrayList<ItemInfo>();
		for (int category : CATEGORIES) {
			String background = "boton_categoria_" + category + (category == selected.getCategory() ? "_activo" : "");
			items.add(new ItemInfo(category, background));
		}
		return items;
	}
}
