/*
 * Builds a fixed seed of two users, 27 channel music items, eight courses holding nine albums with
 * 58 album materials, 16 moments, 18 comments, 29 articles and three adverts. Every add method
 * except addAdvert takes the next id from its per-type counter, which starts at 1 and goes up by
 * one, derives URLs from base, and puts the record into an insertion-ordered map. addAdvert
 * instead numbers its image by list position. userByPhone and commentCount scan those maps in
 * full, and userByPhone returns the first phone match or null.
 */
package lip.com.pianoteacher.stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The records the stub API server keeps in memory, and the seed it starts with. Made fresh for
 * every start; the server reads and changes it only while holding its lock.
 */
final class StubData {

    static final class User {
        String id, phone, psw, token, nickname, portrait, slogan;
    }

    /** A music video of a channel (albumId null) or a material of an album; both are MATERIAL items. */
    static final class Material {
        String id, title, preview, video, sourceUrl, channel, albumId;
        boolean inApp = true;
        int baseLikes, readNum;
        final Set<String> likes = new HashSet<>();
        final Set<String> favorites = new HashSet<>();

        boolean isMusic() {
            return albumId == null;
        }
    }

    static final class Moment {
        String id, userId, title;
        List<String> images = new ArrayList<>();
        long createdAt;
        int baseLikes, shareNum;
        final Set<String> likes = new HashSet<>();
        final Set<String> favorites = new HashSet<>();
    }

    static final class Comment {
        String id, module, foreignKey, parentId, userId, text;
        long createdAt;
        int likeNum;
    }

    static final class Course {
        String id, group, category, name, image;
    }

    static final class Album {
        String id, courseId, title, image;
    }

    static final class Article {
        String id, category, title, content, preview;
        int readNum;
    }

    static final class Advert {
        String group, title, image;
    }

    static final class Feedback {
        String userId, content;
        long createdAt;
    }

    private static final String[] PIANO = {"卡农（钢琴版）", "致爱丽丝", "梦中的婚礼", "月光奏鸣曲 第一乐章", "小星星变奏曲",
            "菊次郎的夏天", "天空之城", "克罗地亚狂想曲", "野蜂飞舞", "土耳其进行曲", "童年的回忆", "秋日私语",
            "水边的阿狄丽娜", "少女的祈祷", "夜曲 Op.9 No.2", "雨的印记"};
    private static final String[] GUITAR = {"爱的罗曼史", "加州旅馆 前奏", "阿兰布拉宫的回忆", "晴天 指弹", "成都 弹唱",
            "南方姑娘 弹唱", "斯卡布罗集市", "绿袖子", "卡农 指弹", "天空之城 指弹", "送别 弹唱"};
    private static final String[] MOMENT_TEXTS = {"今天终于把《致爱丽丝》完整弹下来了！", "练琴第100天打卡", "新买的民谣吉他到了，音色很温暖",
            "哈农第5条总是弹不匀，有什么窍门吗？", "周末和朋友合奏了一曲卡农", "指弹《晴天》前奏求指点", "手指终于不疼了，坚持就是胜利",
            "今天老师说我的节奏感进步了", "分享一下我的练琴角", "第一次上台演出，好紧张", "扫弦节奏型整理了一份笔记",
            "孩子今天主动要求练琴，感动", "钢琴调音师来过了，琴声清亮多了", "新学的大横按终于按响了", "夜深人静弹一曲《星空》",
            "这周的练习目标：音阶提速到120"};
    private static final String[] COMMENT_TEXTS = {"弹得真好听！", "请问这首曲子有谱子吗？", "跟着练了一周，进步很大", "节奏很稳，学习了",
            "左手伴奏部分能再慢一点讲吗", "收藏了，每天练一遍", "老师讲得很清楚", "这个版本比原版还好听", "手指跟不上怎么办",
            "已经循环播放十遍了", "求出下一课！", "入门的同学可以先练右手", "感谢分享"};
    private static final String[] ARTICLE_TOPICS = {"练琴时间怎么安排最有效", "如何选择第一台钢琴", "吉他换弦全攻略", "看懂五线谱的三个步骤",
            "节拍器的正确用法", "手型放松的小技巧", "考级前一个月该练什么", "指弹入门常见误区", "钢琴踏板怎么踩", "和弦进行入门"};

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Material> materials = new LinkedHashMap<>();
    final Map<String, Moment> moments = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Course> courses = new LinkedHashMap<>();
    final Map<String, Album> albums = new LinkedHashMap<>();
    final Map<String, Article> articles = new LinkedHashMap<>();
    final List<Advert> adverts = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    /** Verification codes by phone + "|" + type. */
    final Map<String, String> codes = new LinkedHashMap<>();

    private int lastUserId, lastMaterialId, lastMomentId, lastCommentId, lastCourseId, lastAlbumId, lastArticleId;
    final String base;

    /** Seeds the data; base is this server's root URL, e.g. http://127.0.0.1:8089/ */
    StubData(String base, long now) {
        this.base = base;
        User li = addUser("13800000001", "123456", "琴童小李");
        li.slogan = "每天练琴一小时";
        User ming = addUser("13800000002", "123456", "吉他阿明");
        ming.slogan = "指弹爱好者";

        // 27 music: ids 1..27 (16 piano, 11 guitar), three piano then two guitar, repeated
        int p = 0, g = 0;
        for (int i = 0; i < PIANO.length + GUITAR.length; i++) {
            boolean piano = i % 5 < 3 && p < PIANO.length || g >= GUITAR.length;
            Material m = addMaterial(piano ? PIANO[p++] : GUITAR[g++], null);
            m.channel = piano ? "piano" : "guitar";
            m.sourceUrl = piano ? "钢琴课堂" : "吉他课堂";
        }

        // courses of the four resource categories, each with its albums and their materials
        String[][] courseSeed = {
                {"001", "钢琴入门", "拜厄钢琴基础教程", "哈农指法练习"},
                {"001", "钢琴进阶", "车尔尼599"},
                {"002", "吉他入门", "民谣吉他零基础"},
                {"002", "指弹吉他", "指弹技巧精讲"},
                {"008", "钢琴曲谱", "流行钢琴谱"},
                {"008", "吉他谱", "弹唱六线谱"},
                {"099", "乐理基础", "五线谱入门"},
                {"099", "视唱练耳", "音程与节奏"}};
        for (String[] c : courseSeed) {
            Course course = new Course();
            course.id = String.valueOf(++lastCourseId);
            course.group = "course";
            course.category = c[0];
            course.name = c[1];
            course.image = base + "img/course/" + course.id + ".png";
            courses.put(course.id, course);
            for (int i = 2; i < c.length; i++) {
                Album album = new Album();
                album.id = String.valueOf(++lastAlbumId);
                album.courseId = course.id;
                album.title = c[i];
                album.image = base + "img/album/" + album.id + ".png";
                albums.put(album.id, album);
                int count = album.id.equals("1") ? 26 : 4;
                for (int k = 1; k <= count; k++) {
                    boolean web = k % 3 == 0;
                    Material m = addMaterial(album.title + " 第" + k + (web ? "课 讲义" : "课"), album.id);
                    m.channel = channelOf(course.category);
                    m.inApp = !web;
                    m.sourceUrl = web ? base + "material/" + m.id : m.video;
                }
            }
        }

        // 16 moments, the users taking turns; id 16 is the newest
        for (int i = 0; i < MOMENT_TEXTS.length; i++) {
            Moment m = new Moment();
            m.id = String.valueOf(++lastMomentId);
            m.userId = i % 2 == 0 ? li.id : ming.id;
            m.title = MOMENT_TEXTS[i];
            int ago = MOMENT_TEXTS.length - i;
            m.createdAt = now - ago * ago * 15L * 60000L;
            for (int k = 1; k <= i % 3 + 1; k++) {
                m.images.add(base + "img/moment/" + m.id + "_" + k + ".png");
            }
            m.baseLikes = i * 3 % 20;
            m.shareNum = i % 4;
            moments.put(m.id, m);
        }

        // 13 comments on music 1, three on moment 16, two on moment 15
        for (int i = 0; i < COMMENT_TEXTS.length; i++) {
            addComment(i % 2 == 0 ? ming.id : li.id, COMMENT_TEXTS[i], "MATERIAL", "1", now - (COMMENT_TEXTS.length - i) * 47L * 60000L).likeNum = i % 5;
        }
        addComment(ming.id, "加油，坚持就是胜利", "MOMENTS", "16", now - 9 * 60000L);
        addComment(li.id, "谢谢鼓励！", "MOMENTS", "16", now - 5 * 60000L);
        addComment(ming.id, "我也在练这首", "MOMENTS", "16", now - 2 * 60000L);
        addComment(li.id, "左手先单独练慢速", "MOMENTS", "15", now - 40 * 60000L);
        addComment(ming.id, "好的，试试看", "MOMENTS", "15", now - 30 * 60000L);

        // 26 articles in "news", 3 in "guide"
        for (int i = 0; i < 29; i++) {
            Article a = new Article();
            a.id = String.valueOf(++lastArticleId);
            a.category = i < 26 ? "news" : "guide";
            a.title = ARTICLE_TOPICS[i % ARTICLE_TOPICS.length] + (i < ARTICLE_TOPICS.length ? "" : "（" + (i / ARTICLE_TOPICS.length + 1) + "）");
            a.content = "本文聊聊" + ARTICLE_TOPICS[i % ARTICLE_TOPICS.length] + "，适合刚开始学琴的朋友。";
            a.preview = base + "img/article/" + a.id + ".png";
            a.readNum = 50 + i * 17 % 300;
            articles.put(a.id, a);
        }

        addAdvert("article", "暑期钢琴集训营");
        addAdvert("article", "吉他指弹大师课");
        addAdvert("home", "新用户免费试听");
    }

    static String channelOf(String category) {
        return "001".equals(category) ? "piano" : "002".equals(category) ? "guitar" : "008".equals(category) ? "score" : "other";
    }

    User addUser(String phone, String psw, String nickname) {
        User u = new User();
        u.id = String.valueOf(++lastUserId);
        u.phone = phone;
        u.psw = psw;
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.nickname = nickname;
        u.portrait = base + "img/portrait/" + u.id + ".png";
        u.slogan = "";
        users.put(u.id, u);
        return u;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private Material addMaterial(String title, String albumId) {
        Material m = new Material();
        m.id = String.valueOf(++lastMaterialId);
        m.title = title;
        m.albumId = albumId;
        m.preview = base + "img/material/" + m.id + ".png";
        m.video = base + "video/" + m.id + ".mp4";
        int n = Integer.parseInt(m.id);
        m.baseLikes = n * 37 % 90 + 5;
        m.readNum = 100 + n * 53 % 900;
        materials.put(m.id, m);
        return m;
    }

    Moment addMoment(String userId, String title, long now) {
        Moment m = new Moment();
        m.id = String.valueOf(++lastMomentId);
        m.userId = userId;
        m.title = title;
        m.createdAt = now;
        moments.put(m.id, m);
        return m;
    }

    Comment addComment(String userId, String text, String module, String foreignKey, long createdAt) {
        Comment c = new Comment();
        c.id = String.valueOf(++lastCommentId);
        c.userId = userId;
        c.text = text;
        c.module = module;
        c.foreignKey = foreignKey;
        c.parentId = "";
        c.createdAt = createdAt;
        comments.put(c.id, c);
        return c;
    }

    int commentCount(String module, String foreignKey) {
        int n = 0;
        for (Comment c : comments.values()) {
            if (c.module.equals(module) && c.foreignKey.equals(foreignKey)) {
                n++;
            }
        }
        return n;
    }

    private void addAdvert(String group, String title) {
        Advert a = new Advert();
        a.group = group;
        a.title = title;
        a.image = base + "img/advert/" + (adverts.size() + 1) + ".png";
        adverts.add(a);
    }
}
