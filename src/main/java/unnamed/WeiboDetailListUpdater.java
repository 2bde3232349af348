/*
 * Merges a newly loaded page of replies into the adapter for the current list type, then closes
 * the progress dialog. Type 1 fills the comment adapter and type 2 the repost adapter, both from
 * the result's replyList. Each adapter ends with a loading row while more pages remain.
 */
package unnamed;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeiboDetailPageView;

import java.util.Iterator;

final class WeiboDetailListUpdater implements Runnable {
    private WeiboDetailLoadTask task;

    WeiboDetailListUpdater(WeiboDetailLoadTask task) {
      this.task = task;
   }

   public final void run() {
      // Any other list type goes straight to dismissing the dialog.
      switch(WeiboDetailPageView.getListType(this.task.view)) {
         case 1:
            // An empty page changes nothing, so the trailing loading row stays in place.
            if(WeiboDetailPageView.getDetailResult(this.task.view).content.replyList.items.size() > 0) {
               try {
                  // the last row is the "more" placeholder; it is re-added below while pages remain
                  WeiboDetailPageView.getCommentAdapter(this.task.view).items.remove(WeiboDetailPageView.getCommentAdapter(this.task.view).getCount() - 1);
                  Iterator lastItem = WeiboDetailPageView.getDetailResult(this.task.view).content.replyList.items.iterator();

                  while(lastItem.hasNext()) {
                     // Items are appended in the order the result lists them, after rows from
                     // earlier pages.
                     ArticleItem item = (ArticleItem)lastItem.next();
                     WeiboDetailPageView.getCommentAdapter(this.task.view).items.add(item);
                  }

                  // A non-null nextPage adds a new loading row and sets the next comment page to
                  // pageIndex + 1; after page 2, the next request asks for page 3. A null nextPage
                  // leaves the list without a loading row.
                  if(WeiboDetailPageView.getDetailResult(this.task.view).content.replyList.nextPage != null) {
                     WeiboDetailPageView.getCommentAdapter(this.task.view).items.add(new LoadingItem(WeiboDetailPageView.getActivity(this.task.view).getString(R.string.weibo_loading)));
                     WeiboDetailPageView.setCommentPage(this.task.view, WeiboDetailPageView.getDetailResult(this.task.view).pageInfo.pageIndex + 1);
                  }

                  WeiboDetailPageView.getCommentAdapter(this.task.view).notifyDataSetChanged();
                  // The list is resized to its children so it fits the new rows.
                  this.task.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.task.view));
               } catch (Exception e) {
                  // An exception here is logged, and the dialog is still dismissed below.
                  e.printStackTrace();
               }
            }
            break;
         // Applies the same steps as type 1 to the repost adapter and the repost page counter.
         case 2:
            if(WeiboDetailPageView.getDetailResult(this.task.view).content.replyList.items.size() > 0) {
               try {
                  WeiboDetailPageView.getRepostAdapter(this.task.view).items.remove(WeiboDetailPageView.getRepostAdapter(this.task.view).getCount() - 1);
                  Iterator lastItem = WeiboDetailPageView.getDetailResult(this.task.view).content.replyList.items.iterator();

                  while(lastItem.hasNext()) {
                     ArticleItem item = (ArticleItem)lastItem.next();
                     WeiboDetailPageView.getRepostAdapter(this.task.view).items.add(item);
                  }

                  if(WeiboDetailPageView.getDetailResult(this.task.view).content.replyList.nextPage != null) {
                     WeiboDetailPageView.getRepostAdapter(this.task.view).items.add(new LoadingItem(WeiboDetailPageView.getActivity(this.task.view).getString(R.string.weibo_loading)));
                     WeiboDetailPageView.setRepostPage(this.task.view, WeiboDetailPageView.getDetailResult(this.task.view).pageInfo.pageIndex + 1);
                  }

                  WeiboDetailPageView.getRepostAdapter(this.task.view).notifyDataSetChanged();
                  this.task.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.task.view));
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
      }

      // Runs for every list type and outcome, since both branches catch their own exceptions.
      WeiboDetailPageView.getProgressDialog(this.task.view).dismiss();
   }
}
