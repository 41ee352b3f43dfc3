package com.cydabex.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;

import com.cydabex.services.dto.ComparticionGrupoDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class BeanParcelTest {

    private static Parcel written(AbstractParcelable bean) {
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void newsBeanKeepsEveryFieldAndItsNullsThroughAParcel() {
        NewsBean news = new NewsBean();
        news.setId(7L);
        news.setTitle("Bote");
        news.setDate(new Date(1000L));
        news.setViews(1200L);
        news.setLayout(NewsBean.Type.IMPORTANT);
        news.setUrlVideo("https://video");

        NewsBean read = NewsBean.CREATOR.createFromParcel(written(news));

        assertEquals(Long.valueOf(7L), read.getId());
        assertEquals("Bote", read.getTitle());
        assertEquals(new Date(1000L), read.getDate());
        assertEquals(Long.valueOf(1200L), read.getViews());
        assertEquals(NewsBean.Type.IMPORTANT, read.getLayout());
        assertEquals("https://video", read.getUrlVideo());
        assertNull(read.getCategory());
        assertNull(read.getButtonUrl());
    }

    @Test
    public void parentCategoryReadsBackWhatItWrites() {
        NewsBean writer = new NewsBean();
        Parcel source = Parcel.obtain();
        writer.writeStringToParcel(source, "Loterías");
        writer.writeStringToParcel(source, null);
        writer.writeBooleanToParcel(source, true);
        source.setDataPosition(0);

        ParentCategory read = ParentCategory.CREATOR.createFromParcel(written(new ParentCategory(source)));

        assertEquals("Loterías", read.getTitle());
        assertNull(read.getSubtitle());
    }

    @Test
    public void categoryTreeReadsBackWhatItWritesWithItsParent() {
        NewsBean writer = new NewsBean();
        Parcel source = Parcel.obtain();
        writer.writeStringToParcel(source, "Sorteos");
        writer.writeStringToParcel(source, null);
        writer.writeStringToParcel(source, "draws");
        writer.writeBooleanToParcel(source, false);
        source.writeInt(1); // parent present
        writer.writeStringToParcel(source, "Loterías");
        writer.writeStringToParcel(source, null);
        writer.writeBooleanToParcel(source, true);
        source.setDataPosition(0);

        CategoryTree read = CategoryTree.CREATOR.createFromParcel(written(new CategoryTree(source)));

        assertEquals("Sorteos", read.getTitle());
        assertNull(read.getSubtitle());
        assertEquals("draws", read.getGroupKey());
        assertEquals("Loterías", read.getParentCategory().getTitle());
    }

    @Test
    public void creditCardEndpointInfoKeepsItsAmountRulesThroughAParcel() {
        CreditCardEndpointInfo info = new CreditCardEndpointInfo();
        info.setMinAmount(10.0);
        info.setMultAmount(2.5);
        info.setAllowEditManuallyAmount(true);
        info.setMinAmountAllowed(12.0);
        Increment range = new Increment();
        range.setFrom(20.0);
        range.setTo(100.0);
        range.setIncrement(10.0);
        List<Increment> ranges = new ArrayList<>();
        ranges.add(range);
        info.setIncrementRanges(ranges);

        CreditCardEndpointInfo read = CreditCardEndpointInfo.CREATOR.createFromParcel(written(info));

        assertEquals(10.0, read.getMinAmount(), 0.0);
        assertEquals(2.5, read.getMultAmount(), 0.0);
        assertEquals(Boolean.TRUE, read.getAllowEditManuallyAmount());
        assertNull(read.getAllowDecimals());
        assertEquals(Double.valueOf(12.0), read.getMinAmountAllowed());
        assertEquals(1, read.getIncrementRanges().size());
        assertEquals(Double.valueOf(20.0), read.getIncrementRanges().get(0).getFrom());
        assertEquals(Double.valueOf(10.0), read.getIncrementRanges().get(0).getIncrement());
    }

    @Test
    public void ticketSharingKeepsItsGameThroughAParcel() {
        ComparticionGrupoDTO sharing = new ComparticionGrupoDTO("Suerte", new ArrayList<Relation>(), true, false, "PRIMITIVA", null);

        ComparticionGrupoDTO read = (ComparticionGrupoDTO) ComparticionGrupoDTO.CREATOR.createFromParcel(written(sharing));

        assertEquals("Suerte", read.getMensaje());
        assertEquals("PRIMITIVA", read.getJuego());
        assertNull(read.getGroupInfo());
    }

    @Test
    public void sharingSetupWithARecipientKeepsItThroughABundle() {
        Comparticion sharing = new Comparticion();
        sharing.setJuego("PRIMITIVA");
        ComparticionUsuario friend = new ComparticionUsuario(5L);
        friend.setNombre("Ana");
        sharing.addComparticion(friend);
        Bundle bundle = new Bundle();
        bundle.putSerializable("COMPARTICION", sharing);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        Bundle readBundle = parcel.readBundle(Comparticion.class.getClassLoader());
        Comparticion read = (Comparticion) readBundle.getSerializable("COMPARTICION");

        assertEquals("PRIMITIVA", read.getJuego());
        assertEquals(1, read.getComparticiones().size());
        assertEquals(Long.valueOf(5L), read.getComparticiones().get(0).getIdusuario());
        assertEquals("Ana", read.getComparticiones().get(0).getNombre());
    }

    @Test
    public void groupedTicketKeepsItsDrawAndTicketsThroughAParcel() {
        BoletoAgrupado group = new BoletoAgrupado(42L);
        Boleto ticket = new Boleto();
        ticket.setId(7L);
        ticket.setPrecio(1.5);
        group.addBoleto(ticket);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(group, 0);
        parcel.setDataPosition(0);

        Object read = parcel.readParcelable(BoletoAgrupado.class.getClassLoader());

        assertEquals(BoletoAgrupado.class, read.getClass());
        assertEquals(42L, ((BoletoAgrupado) read).getSorteoId());
        assertEquals(1, ((BoletoAgrupado) read).getBoletos().size());
        assertEquals(1.5, ((BoletoAgrupado) read).getTotalPrice(), 0.0);
    }
}
