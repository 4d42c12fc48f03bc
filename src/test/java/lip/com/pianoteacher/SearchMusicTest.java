/*
 * Runs a music search through SearchMusicListPresenter's getMusicList and collects the returned
 * titles in reply order. search builds a view that records titles and a done flag, calls the
 * presenter, and waits for onFinish before returning.
 */
package lip.com.pianoteacher;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lip.com.pianoteacher.model.MusicListBean;
import lip.com.pianoteacher.ui.presenter.SearchMusicListPresenter;
import lip.com.pianoteacher.view.IMusicListView;

import org.junit.Test;

/** Music search through its presenter's public call. */
public class SearchMusicTest extends AppTest {

    /**
     * done is a one-element array so the anonymous view can set it; onFinish sets it on success
     * and failure alike, so a failed search returns an empty list instead of hanging.
     */
    private List<String> search(String keyword, String groupId) throws Exception {
        List<String> titles = new ArrayList<>();
        boolean[] done = {false};
        new SearchMusicListPresenter(new IMusicListView() {
            @Override
            public void onGetNewsListSuccess(List<MusicListBean> response) {
                for (MusicListBean music : response) {
                    titles.add(music.getTitle());
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                done[0] = true;
            }
        }).getMusicList(keyword, groupId, "", "0", "10");
        waitFor(() -> done[0]);
        return titles;
    }

    /** The music whose titles hold the keyword, only in the group when one is given. */
    @Test
    public void findsTitlesHoldingTheKeyword() throws Exception {
        assertEquals(Arrays.asList("卡农（钢琴版）", "卡农 指弹"), search("卡农", ""));
        // With group "guitar" only the matching title of that group remains out of the two found
        // without a group.
        assertEquals(Collections.singletonList("卡农 指弹"), search("卡农", "guitar"));
    }
}
