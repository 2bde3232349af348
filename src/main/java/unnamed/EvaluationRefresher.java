package unnamed;

import cn.zhui.client3543567.view.WeShopEvaluationView;

//评价页面的刷新回调；
public final class EvaluationRefresher implements RefreshCallback
{
    private WeShopEvaluationView evaluationView;
    
    public EvaluationRefresher(WeShopEvaluationView view)
    {
        evaluationView = view;
    }
    
    @Override
    public final void onRefresh()
    {
        // Passes the view's own action item back in to reload the evaluation.
        WeShopEvaluationView.load(evaluationView, WeShopEvaluationView.getActionItem(evaluationView));
    }
}
