/*
 * Holds two unrelated static helpers. getQuotes builds the quote list for a category name.
 * adjustViewHeight sizes a view to the screen notch, or to a fixed height when there is none.
 */
package app.education.doc;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.smarx.notchlib.NotchScreenManager;

import java.util.ArrayList;
import java.util.List;

public class QuoteLoader {

    /**
     * Builds a new list on every call, so callers may keep or change it freely.
     */
    public static List<String> getQuotes(String name) {
        List<String> quotes = new ArrayList<>();
        // String switch matches by equals, so the name must equal a category exactly, with no
        // trimming or case folding.
        switch (name) {
            // The classic category gives 13 quotes, so 14 entries with the disclaimer.
            case "经典":
                quotes.add("人生是需要一定的智慧，学会换位思考。这个世界本来很简单，是我们把它搞复杂了。人之所以痛苦，是由于你没有按照自己喜欢的方式生活。大多数人是在按照别人的要求生活，刻意的改变，违背内心的所想，所以痛苦。");
                quotes.add("秋夜，一纸旧章，拉开回忆的序幕，原来时光册里收藏的并非全是灰色，也有一些明朗的颜色。");
                quotes.add("莎士比亚说命运掌握在自己手里，如果受制于人，那么错不在命运，而在我们自己。");
                quotes.add("持经达变是最有效的管理方式，有原则，却必须因人、因时、因事、因地而应变，以求制宜。");
                quotes.add("从此，浮生一阙，日暮天涯。铅华洗尽，宠辱不惊，看庭前花开花落；望天空云卷云舒。");
                quotes.add("斗转星移，月亏又圆，思念的蔓藤爬满了心田，相思的渡口，泊着我依旧不变的守候。");
                quotes.add("独立江岸，衣单不觉寒，在晚风轻拂的霁光里，忧伤在江面上泛起粼粼波光。");
                quotes.add("你留在衣角上的小块泥斑，笑容里浅浅地浮起童话，耳麦里的音乐直指着北斗七星。");
                quotes.add("那些温暖的日光沿着岁月的纹路缓慢流淌，化成水银，渗透进心脏的每一条罅隙和纹路。");
                quotes.add("天上的星星就像人的命运，两颗星的轨道或许永久也无法接近，也或许接近之后就相互越离越远。");
                quotes.add("你爱上一个人的那个瞬间，是会永久永久留在心里的。这瞬间，便是日子的勇气，便是黑夜里点亮的一盏明灯。");
                quotes.add("要独立到不依赖任何一个人，不期待除自己以外的温暖，独立到一个人可以生活的更好。");
                quotes.add("把圈子变小，把语言变干净，把成绩往上提，把故事往心里收一收，现在想要的以后你都会有。");
                break;
            // The hot category gives 14 quotes, so 15 entries with the disclaimer.
            case "热门":
                quotes.add("我是一朵白云，亲情是包容我的蓝天；我是一棵绿树，亲情便是滋养我的土地；我是一只飞鸟，亲情便是庇护我的森林；我是一泓清泉，亲情便是拥抱我的山峦。");
                quotes.add("真诚就像开满枝头的花朵，总是能结出友谊的果实；真诚好象一条清澈的小溪，心灵就是小溪的源头。");
                quotes.add("饮酒半酣正好，花开半时偏妍；半帆张扇免颠翻，马放半缰稳便。");
                quotes.add("每个人都要成长，这是一条必经的路，也是一条逃避不了的路。");
                quotes.add("几个小伙伴，借着月光画竹影，你一笔，我一画，参参差差，明明暗暗，竟然有几分中国画的意味。");
                quotes.add("时间好比一把锋利的小刀，如果用得不恰当，会在美丽的面孔上刻下深深的纹路，使旺盛的青春月复一月，年复一年的消磨掉。");
                quotes.add("近处的花园里像隔着一层薄薄的白纱，模模糊糊的，给人一种“不识庐山真面目”的神秘感。");
                quotes.add("溪流，潋滟着远山如黛的清秀。一卷水墨缓缓铺开，眼眸如醉，缱绻了一路无言的漂泊。");
                quotes.add("一天有白昼与黑夜，人生也是有低潮和高峰的。");
                quotes.add("秋色之中，脚下踩的，发上戴的，肩上似有意无意飘坠的，莫非明艳的金黄与黄金。");
                quotes.add("如果说眼睛是心灵洞开的一对窗扇，是心灵涌出的两汪清泉；那么，秘密，就是心灵珍藏的一座宝矿，是心灵敛聚的一抹灵光。");
                quotes.add("诚实的人，把生活看作连绵的山峰一座座努力攀登；狡猾的人，把生活看作一艘航船，见风驶舵把握方向。");
                quotes.add("我生命的指针处在八九点钟，正是旭日东升的美好时刻，只要我努力地前行，世界的各个角落都会看到我的身影。");
                quotes.add("劳动是一切知识的源泉，只有辛勤劳动，才能点燃智慧的熊熊大火；劳动是事业的阶梯，没有辛勤的劳动，不可能攀上事业成功的巅峰。");
                break;
            // Any other name leaves the list empty here, so the result is the disclaimer alone,
            // one entry.
            default:
                break;
        }
        // Every list ends with the disclaimer entry
        quotes.add("免责水印");
        return quotes;
    }
    /**
     * Enables drawing into the notch first, then sets the height inside the library callback,
     * whenever the library calls it.
     */
    public static void adjustViewHeight(Activity activity, View view) {
        NotchScreenManager.getInstance().setDisplayInNotch(activity);
        NotchScreenManager.getInstance().getNotchInfo(activity, info -> {
            // Changes the view's existing layout params in place, then reapplies them so the new
            // height takes effect.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Use the notch bottom if one is reported, otherwise 20dp
            layoutParams.height = info.hasNotch && info.notchRects.size() > 0 ? info.notchRects.get(0).bottom : (int) (20 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            // For the fallback, 20dp at density 3.0 gives 20 × 3.0 + 0.5 = 60.5, cast down to 60
            // px; at density 1.5 it gives 30.5, so 30 px.
            view.setLayoutParams(layoutParams);
        });
    }
}
