package androidx.databinding;

/**
 * The app's entry mapper, which DataBindingUtil looks up by this name (generated in a Gradle build): it joins
 * each part's mapper; each part's mapper brings base's through its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.altarel.base.DataBinderMapperImpl());
    addMapper(new com.altarel.profile.DataBinderMapperImpl());
    addMapper(new com.altarel.android.avatar.DataBinderMapperImpl());
    addMapper(new com.altarel.android.kyc.DataBinderMapperImpl());
    addMapper(new com.altarel.android.nft.DataBinderMapperImpl());
    addMapper(new com.altarel.space.DataBinderMapperImpl());
    addMapper(new com.altarel.soul.DataBinderMapperImpl());
    addMapper(new com.altarel.sbt.DataBinderMapperImpl());
    addMapper(new com.altarel.android.task.DataBinderMapperImpl());
    addMapper(new com.altarel.wallet.DataBinderMapperImpl());
  }
}
