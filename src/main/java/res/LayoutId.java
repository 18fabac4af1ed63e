/*
 * Maps the names screens use to layout ids from the generated R class; some fields keep the
 * layout's own name while others are renamed, such as topicActivity for activity_topic.
 */
package res;

/**
 * Layout ids passed to setContentView and to row inflaters.
 */
public abstract class LayoutId
{
	public static int activity_links = R.layout.activity_links;
	public static int activity_promo = R.layout.activity_promo;
	public static int activity_test = R.layout.activity_test;
	public static int examListActivity = R.layout.activity_exam_list;
	public static int examListHeader = R.layout.header_exam_list;
	public static int item_link = R.layout.item_link;
	public static int item_question = R.layout.item_question;
	public static int topicActivity = R.layout.activity_topic;
}
