package android.databinding;

import java.util.Collections;
import java.util.List;

/** The app's entry for data binding: it names the root module's mapper. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    return Collections.<DataBinderMapper>singletonList(new com.bratavik.lottery.phone.app.DataBinderMapperImpl());
  }
}
