/*
 * Declares the personal page pair: the presenter loads another user's info by otherUid and adds or
 * removes attention by bgzId, and the view gets the data or a callback for each attention change.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.paike.bean.PaiKeOtherData;

public interface PersonalContract {
	
	public interface PersonalView extends BaseView<PersonalPresenterImpl>{
		
		void showPersonalInfo(PaiKeOtherData data);

		void onAttentionAdded();

		void onAttentionRemoved();
	}
			
	public abstract class PersonalPresenter extends BasePresenter<PersonalView>{

		public abstract void loadPersonalInfo(String otherUid);

		public abstract void addAttention(String bgzId);

		public abstract void removeAttention(String bgzId);
	}

}
