package scm.proto;

/** Stand-in for the AppBrain SDK's promotion message: the page and id of an overlay. */
public final class Promotion {
    public int id;
    public String url = "";

    public static PromotionBuilder newBuilder() {
        return new PromotionBuilder();
    }

    public static void setUrl(Promotion message, String value) {
        message.url = value;
    }

    public static void setId(Promotion message, int value) {
        message.id = value;
    }
}
